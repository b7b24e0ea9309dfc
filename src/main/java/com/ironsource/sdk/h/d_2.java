/*
 * Keeps a JSON object on disk as metadata.json inside the directory given to the constructor, and
 * offers synchronized read, remove, merge and replace operations on its top-level keys. Each
 * mutating call reads the whole file through a(), changes the parsed object in memory, then writes
 * the entire object back through the private a(JSONObject). b() creates the file holding an empty
 * object on first access, so a first read yields {} rather than a missing file.
 */
package com.ironsource.sdk.h;

import com.ironsource.sdk.utils.IronSourceStorageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class d_2 {
    /**
     * Directory that holds metadata.json, fixed at construction and joined with the file name in
     * b().
     */
    private String a;

    public d_2(String directory) {
        this.a = directory;
    }

    /**
     * Serializes the whole object and overwrites the file; success means saveFile returned a
     * non-zero value.
     */
    private boolean a(JSONObject jsonObject) throws IOException {
        return (IronSourceStorageUtils.saveFile(jsonObject.toString().getBytes(), b().getPath()) != 0);
    }

    // Returns the metadata file, creating it with an empty JSON object if it does not exist yet
    private c_2 b() throws IOException {
        c_2 metadataFile = new c_2(this.a, "metadata.json");
        if (!metadataFile.exists()) {
            JSONObject jsonObject = new JSONObject();
            IronSourceStorageUtils.saveFile(jsonObject.toString().getBytes(), metadataFile.getPath());
        }
        return metadataFile;
    }

    /**
     * Parses the full file content on every call with nothing cached, so each caller sees what is
     * currently on disk.
     */
    public final synchronized JSONObject a() throws IOException, JSONException {
        return new JSONObject(IronSourceStorageUtils.readFile(b()));
    }


    /**
     * Deletes one top-level key. An absent key counts as success without touching the file;
     * otherwise the result is that of the rewrite.
     */
    public final synchronized boolean a(String key) throws IOException, JSONException {
        JSONObject metadata = a();
        if (!metadata.has(key)) {
            return true;
        }
        metadata.remove(key);
        return a(metadata);
    }

    /**
     * Removes the entry named by each c_2's getName() and keeps going past failures, returning
     * false if any removal failed. It is not synchronized itself, so each removal locks, reads and
     * rewrites the file separately.
     */
    public final boolean a(ArrayList<c_2> keys) throws IOException, JSONException {
        boolean status = true;
        for (c_2 key : keys) {
            if (!a(key.getName())) {
                status = false;
            }
        }
        return status;
    }

    /**
     * Merges into the object stored under str: existing fields are kept and fields from jsonObject
     * are added or overwritten one by one, e.g. {a:1,b:2} merged with {b:3,c:4} becomes
     * {a:1,b:3,c:4}. If str holds no object yet, jsonObject is stored as is.
     */
    public final synchronized boolean b(String str, JSONObject jsonObject) throws IOException, JSONException {
        JSONObject metadata = a();
        JSONObject optJSONObject = metadata.optJSONObject(str);
        if (optJSONObject != null) {

            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                optJSONObject.putOpt(next, jsonObject.opt(next));
            }
        } else {
            metadata.putOpt(str, jsonObject);
        }
        return a(metadata);
    }

    /**
     * Replaces whatever is stored under str with jsonObject entirely, unlike b(String, JSONObject)
     * which merges field by field.
     */
    final synchronized boolean c(String str, JSONObject jsonObject) throws IOException, JSONException {
        JSONObject metadata = a();
        metadata.put(str, jsonObject);
        return a(metadata);
    }

}
