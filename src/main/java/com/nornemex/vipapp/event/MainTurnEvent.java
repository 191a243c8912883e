/*
 * An event holding a single integer id, fixed at construction and only readable afterward.
 */
package com.nornemex.vipapp.event;

public class MainTurnEvent {

    private int id;

    public MainTurnEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
