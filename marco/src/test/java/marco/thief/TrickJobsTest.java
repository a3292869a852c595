/*
 * Hands the activity class and the ten texts the activity is expected to show, in its Italian
 * wording, to the shared TrickTest base class.
 */
package marco.thief;

import host.TrickTest;

public class TrickJobsTest extends TrickTest {
    public TrickJobsTest() {
        // There is one text for each translated message, from the instructions through to the exit
        // question.
        super(main.class,
                "ISTRUZIONI: Segute le istruzioni delle 4 schrmate e memorizzate bene la carta che sceglierete perchè la stessa alla fina sparira",
                "CONFERMA: per ottenere la massima precisione la rete internet devrebbe essere attivata, in caso contrario il test potrebbe fallire ! Attivare?",
                "Scegli una palla",
                "Scegli 1 numero velocemente",
                "MEMORIZZARE SENZA CLICCARE UNA CARTA\n\nA T T E N Z I O N E!\navrai solo 2 secondi \nla carta scelta alla fine sarà sottratta",
                "ATTENZIONE!: Devi selezionare un numero",
                "CONFERMA: Memorizzata la carta?",
                "ATTENZIONE!: E sparita una carta\ncontrolla se è la tua!",
                "ATTENZIONE!: Il test potrebbe essere sbagliato causa assenza collegamento internet",
                "A T T E N Z I O N E: Vuoi veramente chiudere il programma?");
    }
}
