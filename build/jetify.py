#!/usr/bin/env python3
"""Points ARouter's support-library classes at AndroidX, as Jetifier does in an AndroidX build.

arouter-compiler 1.5.2 (RouteProcessor) and arouter-api 1.5.2 (_ARouter, Postcard) name
support-library classes (android.support.v4.app.Fragment, ActivityCompat...), which an AndroidX
app lacks: the processor then stops, and the router fails to start activities and would not set
the arguments of a fragment route. This rewrites those class names in the constant pool of the
given class files, or of the classes inside a jar, to their AndroidX classes.

    jetify.py FILE.class...          rewrites the class files in place
    jetify.py IN.jar OUT.jar         writes a rewritten copy of a jar
"""
import io
import struct
import sys
import zipfile

# support-library classes that ARouter names, and their AndroidX classes
CLASSES = {
    "android/support/v4/app/Fragment": "androidx/fragment/app/Fragment",
    "android/support/v4/app/ActivityCompat": "androidx/core/app/ActivityCompat",
    "android/support/v4/app/ActivityOptionsCompat": "androidx/core/app/ActivityOptionsCompat",
    "android/support/annotation/": "androidx/annotation/",
}
NAMES = []
for old, new in CLASSES.items():
    NAMES.append((old.encode(), new.encode()))
    NAMES.append((old.replace("/", ".").encode(), new.replace("/", ".").encode()))
# bytes after the tag of each constant kind (tag 1, Utf8, has its own length)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    if data[:4] != b"\xca\xfe\xba\xbe":
        return data
    count = struct.unpack(">H", data[8:10])[0]
    out = bytearray(data[:10])
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + n]
            for old, new in NAMES:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + n
        else:
            size = SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out += data[pos:]
    return bytes(out)


def main(args):
    if len(args) == 2 and args[0].endswith(".jar"):
        with zipfile.ZipFile(args[0]) as src, zipfile.ZipFile(args[1], "w", zipfile.ZIP_DEFLATED) as dst:
            for item in src.infolist():
                data = src.read(item.filename)
                if item.filename.endswith(".class"):
                    data = rewrite(data)
                dst.writestr(item, data)
        return
    for path in args:
        with open(path, "rb") as f:
            data = f.read()
        new = rewrite(data)
        if new != data:
            with open(path, "wb") as f:
                f.write(new)


if __name__ == "__main__":
    main(sys.argv[1:])
