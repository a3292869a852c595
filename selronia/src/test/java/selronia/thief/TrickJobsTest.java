/*
 * Reuses TrickTest for the main activity, handing it this app's English texts.
 */
package selronia.thief;

import host.TrickTest;

public class TrickJobsTest extends TrickTest {
    public TrickJobsTest() {
        // The ten texts are the two start dialogs, the ball and number labels, the card screen
        // text, and the later warnings and confirmations, passed in this fixed order.
        super(main.class,
                "INSTRUCTIONS: Follow the instructions of the screens and memorized well your chosen card because in the end of test it will disappear",
                "CONFIRM: For a best test a internet connection is required do you want active it?",
                "Choose a ball",
                "Choose 1 number quickly",
                "MEMORIZE A CARD WITHOUT CLICK\n\nA T T E N T I O N!\nyou only have 2 seconds and\nThe card you choose will be subtracted in the end of test",
                "ATTENTION: You must select a number",
                "CONFIRM: Have memorized a card?",
                "ATTENTION!: Is disappeared a card\ncheck if it is yours!",
                "ATTENTION!: The test could be wrong because there is no internet connection",
                "A T T E N T I O N!: Do you really want to close the program?");
    }
}
