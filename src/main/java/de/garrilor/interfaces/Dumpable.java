/*
 * Gives every subclass a toString that renders its fields as JSON.
 */
package de.garrilor.interfaces;

import com.google.gson.Gson;

public abstract class Dumpable {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
