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
3. Layouts and strings that the old support library and another library both define with other content
name their own library's classes (abc_screen_simple holds android.support.v7.widget.ContentFrameLayout
in one and androidx.appcompat.widget.ContentFrameLayout in the other; appbar_scrolling_view_behavior
names a behaviour class). The old library's copy keeps its version under NAME_legacy_support (and its
own references point there), and after the link --patch-r points the field NAME of the old packages'
R classes at it, so support code inflates its own layouts (library code reads R fields at run time).
The library res dirs are left as they are (their copies are made again on every run).
usage: fix-library-res.py OUT NOLD RESDIR...   (the first NOLD res dirs are the old support library's)
         prints one line per RESDIR: the res dir to compile instead, then the merged res dir if any
       fix-library-res.py --patch-r GENDIR OUT PACKAGE...   after aapt2 link, in GENDIR's R.java files"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

SUFFIX = "_legacy_support"
if sys.argv[1] == "--patch-r":
    gen, out, packages = sys.argv[2], sys.argv[3], sys.argv[4:]
    renamed = [l.split() for l in open(os.path.join(out, "renamed.txt"))] if os.path.exists(os.path.join(out, "renamed.txt")) else []
    for package in packages:
        path = os.path.join(gen, package.replace(".", "/"), "R.java")
        if not os.path.exists(path):
            continue
        text = open(path, encoding="utf-8").read()
        for typ, name in renamed:
            block = re.search(r"public static final class %s \{(.*?)\n    \}" % typ, text, re.S)
            value = block and re.search(r"int %s=(0x[0-9a-f]+);" % re.escape(name + SUFFIX), block.group(1))
            if value:
                text = text[:block.start(1)] + re.sub(r"int %s=0x[0-9a-f]+;" % re.escape(name), "int %s=%s;" % (name, value.group(1)), block.group(1)) + text[block.end(1):]
        open(path, "w", encoding="utf-8").write(text)
    sys.exit(0)

out, nold, dirs = sys.argv[1], int(sys.argv[2]), sys.argv[3:]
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

# 3. what the old library defines with other content than the others: layout files and strings
def file_resources(res):
    for d in sorted(os.listdir(res)):
        if d == "layout" or d.startswith("layout-"):
            for f in sorted(os.listdir(os.path.join(res, d))):
                yield d, f
STRING = re.compile(r'<string name="([^"]+)"[^>]*>(.*?)</string>', re.S)
def strings(res):
    found = {}
    for f in values_files(res):
        found.update({m.group(1): m.group(2) for m in STRING.finditer(open(f, encoding="utf-8").read())})
    return found
others_files, others_strings = {}, {}
for res in dirs[nold:]:
    for d, f in file_resources(res):
        others_files.setdefault((d, f), open(os.path.join(res, d, f), "rb").read())
    for k, v in strings(res).items():
        others_strings.setdefault(k, v)
own = {}   # old res dir -> (layout names, string names)
for res in dirs[:nold]:
    layouts = {os.path.splitext(f)[0] for d, f in file_resources(res)
               if (d, f) in others_files and open(os.path.join(res, d, f), "rb").read() != others_files[(d, f)]}
    texts = {k for k, v in strings(res).items() if k in others_strings and others_strings[k] != v}
    if layouts or texts:
        own[res] = (layouts, texts)

def keep_own(copy, layouts, texts):
    for d in sorted(os.listdir(copy)):
        for f in sorted(os.listdir(os.path.join(copy, d))):
            p = os.path.join(copy, d, f)
            if not f.endswith(".xml"):
                continue
            text = open(p, encoding="utf-8").read()
            new = re.sub(r"@layout/([A-Za-z0-9_.]+)", lambda m: "@layout/" + m.group(1) + (SUFFIX if m.group(1) in layouts else ""), text)
            new = re.sub(r"@string/([A-Za-z0-9_.]+)", lambda m: "@string/" + m.group(1) + (SUFFIX if m.group(1) in texts else ""), new)
            if d == "values" or d.startswith("values-"):
                new = re.sub(r'<string name="([^"]+)"', lambda m: '<string name="' + m.group(1) + (SUFFIX if m.group(1) in texts else "") + '"', new)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)
            if (d == "layout" or d.startswith("layout-")) and os.path.splitext(f)[0] in layouts:
                os.rename(p, os.path.join(copy, d, os.path.splitext(f)[0] + SUFFIX + ".xml"))

renamed = set()
for i, res in enumerate(dirs):
    hit = [f for f in values_files(res) if f in parsed and any(a.get("name") in conflicts for a, _ in attr_defs(parsed[f].getroot()))]
    drawables = list(framework_drawable_files(res))
    if not hit and not drawables and res not in own:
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
    if res in own:
        keep_own(copy, *own[res])
        renamed |= {("layout", n) for n in own[res][0]} | {("string", n) for n in own[res][1]}
    print(copy)
os.makedirs(out, exist_ok=True)
open(os.path.join(out, "renamed.txt"), "w").write("".join("%s %s\n" % r for r in sorted(renamed)))
if renamed:
    print(f"[fix-library-res] {len(renamed)} layouts/strings of the old support library kept as NAME{SUFFIX}", file=sys.stderr)
if conflicts:
    os.makedirs(os.path.join(out, "merged", "res", "values"))
    ET.ElementTree(merged).write(os.path.join(out, "merged", "res", "values", "attrs.xml"), encoding="utf-8", xml_declaration=True)
    print(os.path.join(out, "merged", "res"))
    print(f"[fix-library-res] {len(conflicts)} attrs merged: {' '.join(sorted(conflicts)[:12])}{' ...' if len(conflicts) > 12 else ''}", file=sys.stderr)
