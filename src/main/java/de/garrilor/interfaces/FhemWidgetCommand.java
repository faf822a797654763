/*
 * Plain holder for one attribute name, with no behavior of its own.
 */
package de.garrilor.interfaces;

public class FhemWidgetCommand {

    public String controlled_attribute;

}
