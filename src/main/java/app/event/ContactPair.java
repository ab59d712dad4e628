/*
 * Pairs a ConferenceCall with a SingleCall in public mutable fields; the no-argument constructor
 * leaves both null until they are assigned directly.
 */
package app.event;

import app.call.ConferenceCall;
import app.call.SingleCall;

public class ContactPair {

    public ConferenceCall first;
    public SingleCall second;

    public ConferenceCall getFirst() {
        return first;
    }

    public SingleCall getSecond() {
        return second;
    }

    public ContactPair(ConferenceCall first, SingleCall second) {
        this.first = first;
        this.second = second;
    }

    public ContactPair() {
    }
}
