/*
 * Gson-filled command batch; initializers supply defaults for fields absent from JSON.
 */
package de.garrilor.interfaces;

public class CommandList extends Dumpable {

    public String[] commands;
    public int minCLientBuild = 1;
    public boolean uploadStateMap = false;
    public int loopTimeMilis = 2000;

}
