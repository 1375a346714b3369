/*
 * Writes an InetSocketAddress as one text value of the form host:port. The host is taken from the
 * resolved address, or from the host name when the address is unresolved.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class InetSocketAddressSerializer extends StdScalarSerializer<InetSocketAddress>
{
    public InetSocketAddressSerializer() {
        super(InetSocketAddress.class);
    }

    @Override
    public void serialize(final InetSocketAddress value, final JsonOutput gen, SerializationContext provider) throws IOException {
        InetAddress addr = value.getAddress();
        String str;
        if (addr == null) {
            str = value.getHostName();
        } else {
            str = addr.toString().trim();
        }
        int ix = str.indexOf('/');
        if (ix >= 0) {
            if (ix == 0) { // missing host name
                str = str.substring(1);
                // For example, "/::1" on port 80 is written as "[::1]:80", so the port colon is
                // not confused with the address colons.
                if (addr instanceof Inet6Address) { // this may still use ip6 style
                    str = "["+str+"]";
                }
            } else {
                str = str.substring(0, ix);
            }
        }
        gen.writeText(str+":"+value.getPort());
    }
    @Override
	public void serializeWithType(InetSocketAddress value, JsonOutput g,
			SerializationContext provider, TypeIdWriter typeSer)
			throws IOException, JsonProcessingException {
        // Surrounds the plain text value with the type prefix and suffix, so polymorphic output
        // still carries a type id.
        typeSer.writeTypePrefixForScalar(value, g, InetSocketAddress.class);
        serialize(value, g, provider);
        typeSer.writeTypeSuffixForScalar(value, g);
	}


}
