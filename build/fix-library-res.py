#!/usr/bin/env python3
"""Makes the libraries' res dirs link in one aapt2 table.
1. Two libraries that define the same attr with other formats or enum/flag values (the old support
library 28 and androidx/material, e.g. attr/buttonGravity) can't be linked into one table: aapt2
says "conflicting value". This merges every such attr into one definition (the union of the formats
and of the enum/flag values) written to OUT/merged/res/values/attrs.xml, and gives each res dir that
defined it a copy (OUT/<n>/res) where the definition is gone: a top-level <attr> is dropped and an
<attr> defined inside a <declare-styleable> becomes a plain reference <attr name="X"/>. 
2. Debian's aapt2 (Android 10) crashes (segfault) when a file attribute refers to a framework drawable
(@android:drawable/...) in android-all 14's table (the support library's notification_media_cancel_action
layout does): such an attribute is dropped from the copy.
The library res dirs are left as they are (their copies are made again on every run).
usage: fix-library-res.py OUT RESDIR...   prints one line per RESDIR: the res dir to compile instead,
then the merged res dir (or nothing when no attr conflicts)."""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

out, dirs = sys.argv[1], sys.argv[2:]
shutil.rmtree(out, ignore_errors=True)

def values_files(res):
    for d in sorted(os.listdir(res)):
        if d == "values" or d.startswith("values-"):
            for f in sorted(os.listdir(os.path.join(res, d))):
                if f.endswith(".xml"):
                    yield os.path.join(res, d, f)

def attr_defs(root):
    """(attr element, parent) for each attr that carries a definition: every top-level <attr> (one
    with no format takes any value), and an <attr> in a styleable that has a format or children."""
    for e in root:
        if e.tag == "attr":
            yield e, root
        elif e.tag == "declare-styleable":
            for a in e:
                if a.tag == "attr" and (a.get("format") or len(a)):
                    yield a, e

def signature(a):
    return (tuple(sorted((a.get("format") or "").split("|"))), tuple((c.tag, c.get("name"), c.get("value")) for c in a))

parsed = {}
defs = {}      # name -> {signature: element}
owners = {}    # name -> set of res dirs
for res in dirs:
    for f in values_files(res):
        try:
            tree = ET.parse(f)
        except ET.ParseError:
            continue
        parsed[f] = tree
        for a, _ in attr_defs(tree.getroot()):
            n = a.get("name")
            if n.startswith("android:"):
                continue
            defs.setdefault(n, {}).setdefault(signature(a), a)
            owners.setdefault(n, set()).add(res)
conflicts = {n for n, s in defs.items() if len(s) > 1}

merged = ET.Element("resources")
for n in sorted(conflicts):
    formats, children, seen, anything = set(), [], set(), False
    for a in defs[n].values():
        anything |= not a.get("format") and not len(a)
        formats |= {x for x in (a.get("format") or "").split("|") if x}
        for c in a:
            if c.get("name") not in seen and (not children or c.tag == children[0].tag):
                seen.add(c.get("name")); children.append(c)
    m = ET.SubElement(merged, "attr", {"name": n})
    if formats and not (anything and not children):
        m.set("format", "|".join(sorted(formats)))
    for c in children:
        ET.SubElement(m, c.tag, dict(c.attrib))

FRAMEWORK_DRAWABLE = re.compile(r'\s+[\w:]+="@android:drawable/[^"]*"')
def framework_drawable_files(res):
    for d in sorted(os.listdir(res)):
        if not (d == "values" or d.startswith("values-")):
            for f in sorted(os.listdir(os.path.join(res, d))):
                p = os.path.join(res, d, f)
                if f.endswith(".xml") and "@android:drawable/" in open(p, encoding="utf-8", errors="replace").read():
                    yield p

for i, res in enumerate(dirs):
    hit = [f for f in values_files(res) if f in parsed and any(a.get("name") in conflicts for a, _ in attr_defs(parsed[f].getroot()))]
    drawables = list(framework_drawable_files(res))
    if not hit and not drawables:
        print(res); continue
    copy = os.path.join(out, str(i), "res")
    shutil.copytree(res, copy)
    for f in drawables:
        p = os.path.join(copy, os.path.relpath(f, res))
        open(p, "w", encoding="utf-8").write(FRAMEWORK_DRAWABLE.sub("", open(f, encoding="utf-8").read()))
    for f in hit:
        root = parsed[f].getroot()
        for a, parent in list(attr_defs(root)):
            if a.get("name") in conflicts:
                if parent is root:
                    root.remove(a)
                else:
                    a.attrib = {"name": a.get("name")}; a.text = None; a[:] = []
        parsed[f].write(os.path.join(copy, os.path.relpath(f, res)), encoding="utf-8", xml_declaration=True)
    print(copy)
if conflicts:
    os.makedirs(os.path.join(out, "merged", "res", "values"))
    ET.ElementTree(merged).write(os.path.join(out, "merged", "res", "values", "attrs.xml"), encoding="utf-8", xml_declaration=True)
    print(os.path.join(out, "merged", "res"))
    print(f"[fix-library-res] {len(conflicts)} attrs merged: {' '.join(sorted(conflicts)[:12])}{' ...' if len(conflicts) > 12 else ''}", file=sys.stderr)
