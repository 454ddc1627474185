package com.miridex.usermessages.persistence;

import app.persistence.SerializerCompanion;

/**
 * A message text that the database stores encrypted; in memory it holds the plain text. Its
 * serializer (Companion.serializer()) writes it as a JSON string.
 */
public final class EncryptedString {

    public static final SerializerCompanion Companion = new SerializerCompanion();

    public final String value;

    public EncryptedString(final String value) {
        this.value = value;
    }
}
