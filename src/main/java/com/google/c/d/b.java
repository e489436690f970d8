package com.google.c.d;

import com.google.gson.JsonPrimitive;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

final class b extends JsonReaderInternalAccess {

    @Override
    public final void promoteNameToValue(JsonReader writer) throws IOException {


        if (writer instanceof JsonTreeReader) {
            JsonTreeReader treeWriter = (JsonTreeReader) writer;

            treeWriter.expect(JsonToken.NAME);

            // Replace the pending name entry by its value followed by the name as a string primitive
            Map.Entry entry = (Map.Entry) ((Iterator) treeWriter.peekStack()).next();
            treeWriter.stack.add(entry.getValue());
            treeWriter.stack.add(new JsonPrimitive((String) entry.getKey()));
        } else {
            int p = writer.peeked;
            if (p == 0) {
                p = writer.doPeek();
            }
            if (p == 13) {
                writer.peeked = 9;
            } else if (p == 12) {
                writer.peeked = 8;
            } else if (p == 14) {
                writer.peeked = 10;
            } else {
                throw new IllegalStateException("Expected a name but was " + writer.peek() + "  at line "
                        + writer.getLineNumber() + " column " + writer.getColumnNumber() + " path " + writer.getPath());
            }


        }

    }
}
