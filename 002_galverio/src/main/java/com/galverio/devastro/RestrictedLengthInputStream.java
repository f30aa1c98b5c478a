/*
 * Exposes at most length bytes of another stream, capped at what that stream reports available at
 * construction; only the single-byte read is overridden, so InputStream's bulk reads go through it
 * too.
 */
package com.galverio.devastro;

import java.io.IOException;
import java.io.InputStream;

class RestrictedLengthInputStream extends InputStream
{
    private int length;
    private InputStream in;

    public RestrictedLengthInputStream(InputStream in, int length) throws IOException
    {
        this.in = in;
        if (length > in.available())
        {
            this.length = in.available();
        }
        else
        {
            this.length = length;
        }
    }

    @Override
    public int read() throws IOException
    {
        // Because the count drops before the check, with a length of 2 the third call returns -1.
        length--;
        if (length < 0) return -1;
        return in.read();
    }

    @Override
    public int available() throws IOException
    {
        return length;
    }

}
