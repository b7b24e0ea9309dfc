/*
 * Checks d_2 through its metadata.json file in a temporary folder: a() reads the whole object, b
 * merges into an entry, c replaces one, and the a overloads remove keys, each write being checked
 * in the file itself.
 */
package com.ironsource.sdk.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class d_2Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String file() throws Exception {
        return Files.readString(new File(folder.getRoot(), "metadata.json").toPath());
    }

    @Test
    public void entriesAreMergedReplacedAndRemoved() throws Exception {
        d_2 metadata = new d_2(folder.getRoot().getPath());
        // A new instance over an empty folder reads as {} and writes {} to the file.
        assertEquals("{}", metadata.a().toString());
        assertEquals("{}", file());

        assertTrue(metadata.b("banner", new JSONObject("{\"w\":320,\"h\":50}")));
        // Merging keeps w, overrides h with 90 and adds ts.
        assertTrue(metadata.b("banner", new JSONObject("{\"h\":90,\"ts\":1}")));
        assertTrue(metadata.b("video", new JSONObject("{\"ts\":2}")));
        assertEquals("{\"w\":320,\"h\":90,\"ts\":1}", metadata.a().getJSONObject("banner").toString());

        // Replacing drops w and h and keeps only the new fields.
        assertTrue(metadata.c("banner", new JSONObject("{\"ts\":3}")));
        assertEquals("{\"ts\":3}", metadata.a().getJSONObject("banner").toString());

        assertTrue(metadata.a("banner"));
        assertEquals("{\"video\":{\"ts\":2}}", file());
    }

    @Test
    public void removalsReadTheFileAfreshAndSkipAbsentKeys() throws Exception {
        d_2 metadata = new d_2(folder.getRoot().getPath());
        metadata.b("kept", new JSONObject());
        String written = "{ \"a.zip\": {}, \"b.zip\": {}, \"kept\": {} }";
        // The file is rewritten behind the instance, and a() then sees all three keys.
        Files.writeString(new File(folder.getRoot(), "metadata.json").toPath(), written);
        assertEquals(3, metadata.a().length());

        assertTrue(metadata.a("absent"));
        // Removing an absent key still reports true and leaves the file exactly as written, spaces
        // included.
        assertEquals(written, file());

        String dir = folder.getRoot().getPath();
        // The list form removes by each file's name; c.zip has no entry and is skipped.
        assertTrue(metadata.a(new ArrayList<>(List.of(new c_2(dir, "a.zip"), new c_2(dir, "b.zip"), new c_2(dir, "c.zip")))));
        assertEquals("{\"kept\":{}}", file());
        assertFalse(metadata.a().has("a.zip"));
    }
}
