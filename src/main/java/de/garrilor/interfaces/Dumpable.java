package de.garrilor.interfaces;

import com.google.gson.Gson;

/**
 * Subclasses print as JSON of their own fields, so logging an object shows its full content.
 */
public abstract class Dumpable {

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
