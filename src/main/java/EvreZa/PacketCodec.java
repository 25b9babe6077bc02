/*
 * Encodes and decodes a message made of a header section followed by a payload section. Writing
 * serializes both sections into a scratch buffer, appends the message-type tag and copies the
 * bytes out. Parsing reads the header, then the payload, then the trailer. It returns the current
 * position early whenever a section is still incomplete.
 */
package EvreZa;

class PacketCodec extends Message {
    HeaderSection   header  = new HeaderSection();
    PayloadSection  payload = new PayloadSection();

    public PacketCodec() {
        super();
        this.messageType = 48;
    }

    @Override public void writeTo(OutputBuffer obuf) throws EngineException {
        OutputBuffer local = new OutputBuffer();
        this.header.writeTo(local);
        this.payload.writeTo(local);
        local.writeTag(messageType);
        obuf.write(local.toByteArray());
    }

    @Override protected int parseNext(byte[] ibuf, int index) {
        int cursor = this.header.parse(ibuf, index);
        if (!this.header.complete) return cursor;
        cursor = this.payload.parse(ibuf, cursor);
        if (!this.payload.complete) return cursor;
        return parseTrailer(ibuf, cursor);
    }
}
