// Stands in for de.amberhome's AHTranslator library, written from the calls of selronia.thief.
package de.amberhome;

import java.io.IOException;
import java.util.HashMap;

import anywheresoftware.b4a.objects.streams.File;

/** Texts translated by a language file of lines text=translation. */
public class AHTranslator {
    private final HashMap<String, String> translations = new HashMap<String, String>();

    /** Reads fileName.language from dir; without that file every text stays as it is. */
    public void Initialize2(String dir, String fileName, String language) throws IOException {
        translations.clear();
        String name = fileName + "." + language;
        if (!File.Exists(dir, name))
            return;
        File.TextReaderWrapper reader = new File.TextReaderWrapper();
        reader.Initialize(File.OpenInput(dir, name).getObject());
        for (String line; (line = reader.ReadLine()) != null;) {
            int split = line.indexOf('=');
            if (split > 0)
                translations.put(line.substring(0, split), line.substring(split + 1));
        }
        reader.Close();
    }

    /** The translation of text, or text itself where there is none. */
    public String GetText(String text) {
        String translation = translations.get(text);
        return translation == null ? text : translation;
    }
}
