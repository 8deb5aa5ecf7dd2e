/*
 * Round-trips instances of b and a through MessageNano.toByteArray and mergeFrom, then compares
 * the fields set with the fields read back.
 */
package com.google.a.a.a;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MessagesTest {

    @Test
    public void messageBKeepsItsFieldsThroughWriteAndParse() throws Exception {
        b message = new b();
        message.s = "id";
        message.u = 7L;
        message.n = 3;
        message.o = true;
        message.f = new d();
        // The null entry in k is not kept: three elements are written and two come back.
        message.k = new c[] {new c(), null, new c()};
        byte[] bytes = MessageNano.toByteArray(message);
        // The written byte count must equal what getSerializedSize reports.
        assertEquals(message.getSerializedSize(), bytes.length);

        b back = MessageNano.mergeFrom(new b(), bytes);
        assertEquals("id", back.s);
        assertEquals(Long.valueOf(7), back.u);
        assertEquals(Integer.valueOf(3), back.n);
        assertTrue(back.o);
        assertNotNull(back.f);
        assertEquals(2, back.k.length);
        // Fields that were never set stay null after parsing.
        assertNull(back.t);
        assertNull(back.r);
    }

    @Test
    public void messageAWritesOnlyASetString() throws Exception {
        a message = new a();
        // With field a unset, the message serializes to zero bytes.
        assertArrayEquals(new byte[0], MessageNano.toByteArray(message));
        message.a = "hi";
        assertEquals("hi", MessageNano.mergeFrom(new a(), MessageNano.toByteArray(message)).a);
    }
}
