#!/usr/bin/env python3
"""Debian's aapt2 (Android 10) predates <macro> resources (material >= 1.7 uses them).
Expand them in place in an unpacked AAR's res/: every @macro/NAME is replaced by the
macro's body, and the <macro> elements are deleted. usage: expand-macros.py RESDIR..."""
import os, re, sys
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
for res in sys.argv[1:]:
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    texts = {f: open(f, encoding="utf-8").read() for f in files}
    macros = {}
    for f, t in texts.items():
        if "<macro" in t:
            macros.update({m.group(1): m.group(2).strip() for m in MACRO.finditer(t)})
    if not macros: continue
    ref = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    def expand(s, depth=0):
        return ref.sub(lambda m: expand(macros[m.group(1)], depth + 1) if depth < 10 else m.group(0), s)
    for f, t in texts.items():
        if "<macro" in t or "@macro/" in t:
            open(f, "w", encoding="utf-8").write(expand(MACRO.sub("", t)))
    print(f"[expand-macros] {res}: {len(macros)} macros expanded")
