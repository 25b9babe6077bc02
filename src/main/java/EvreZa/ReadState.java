/*
 * Reads a struct holding a version number followed by a body, in that order.
 */
package EvreZa;

class ReadState {
    public int version = 0;

    StateBody  body    = new StateBody();

    public void readFrom(StructReader reader) {
        reader.readStructBegin();
        this.version = reader.readInt();
        this.body.readFrom(reader);
        reader.readStructEnd();
    }
}
