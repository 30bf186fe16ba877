#!/usr/bin/env python3
"""Makes unzipped library resources readable by Debian's aapt (Android 10): drops what names
framework attributes newer than Android 10 (all that its framework-res.apk knows), writes aapt2's
short forms (<id>, <font> in values, a <dimen> in %, format on a framework attr) the long way, and expands <macro>s."""
import os, re, subprocess, sys

root, framework = sys.argv[1], sys.argv[2]
dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
known = set(re.findall(r"android:attr/([A-Za-z0-9_]+):", dump))
known_res = set(re.findall(r"android:((?:color|drawable|dimen|style|string)/[A-Za-z0-9_.]+):", dump))
ref = re.compile(r'android:(?:attr/)?([A-Za-z0-9_]+)')


def unknown(name):
    return name not in known


def clean(text, macros):
    text = re.sub(r'<macro\s+name="[^"]+"[^>]*>.*?</macro>', "", text, flags=re.S)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    text = re.sub(r'<font\s+name="([^"]+)"\s*>(.*?)</font>', r'<item type="font" name="\1">\2</item>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[A-Za-z0-9_]+)"', r'<attr name="\1"', text)
    # style items and styleable attrs that name an unknown framework attribute
    def drop(m):
        return "" if unknown(m.group(1)) else m.group(0)
    text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</item>)', drop, text, flags=re.S)
    text = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</attr>)', drop, text, flags=re.S)
    # xml attributes on views, drawables and colour lists
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', drop, text)
    # references to unknown framework attributes
    text = re.sub(r'<item\s+name="[^"]+"[^>]*>\?android:attr/([A-Za-z0-9_]+)</item>', drop, text)
    # aapt wants ids that a layout names before declaring them written @+id
    return re.sub(r'"@id/', '"@+id/', text)


paths = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs
         if f.endswith(".xml") and "/res/" in d + "/"]
texts = {}
for path in paths:
    with open(path, encoding="utf-8", errors="surrogateescape") as fh:
        texts[path] = fh.read()
macros = {}
for text in texts.values():
    macros.update(re.findall(r'<macro\s+name="([^"]+)"[^>]*>(.*?)</macro>', text, flags=re.S))
for name, value in macros.items():
    while value.startswith("@macro/"):
        value = macros[value[7:]]
    macros[name] = value.strip()
unknown_ref = re.compile(r'@android:((?:color|drawable|dimen|style|string)/[A-Za-z0-9_.]+)')
for path, text in texts.items():
    new = clean(text, macros)
    # Android 12's dynamic palette: a plain grey in its place (used only with dynamic colours)
    new = unknown_ref.sub(lambda m: m.group(0) if m.group(1) in known_res or not m.group(1).startswith("color/")
                          else "#ff808080", new)
    if new != text:
        with open(path, "w", encoding="utf-8", errors="surrogateescape") as fh:
            fh.write(new)
