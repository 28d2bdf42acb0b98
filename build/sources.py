#!/usr/bin/env python3
"""Lays out the sources the build compiles: every file under src/main/java except those that
build/not-in-build.txt names, as symbolic links under BUILDDIR/src-in-build (the compile source
root of both kotlinc and javac). The list's lines are paths relative to src/main/java: a folder
ending in '/', a file, or a glob ('*' also crosses '/'); '#' starts a comment.
usage: sources.py BASEDIR BUILDDIR"""
import fnmatch, os, shutil, sys
base, build = sys.argv[1], sys.argv[2]
src = os.path.join(base, "src", "main", "java")
out = os.path.join(build, "src-in-build")
pats = []
for line in open(os.path.join(base, "build", "not-in-build.txt"), encoding="utf-8"):
    line = line.split("#", 1)[0].strip()
    if line:
        pats.append(line)
def out_of_build(rel):
    return any(rel.startswith(p) if p.endswith("/") else (rel == p or fnmatch.fnmatchcase(rel, p)) for p in pats)
shutil.rmtree(out, ignore_errors=True)
kept = left = 0
for d, _, files in os.walk(src):
    for f in files:
        if not (f.endswith(".java") or f.endswith(".kt")):
            continue
        path = os.path.join(d, f)
        rel = os.path.relpath(path, src).replace(os.sep, "/")
        if out_of_build(rel):
            left += 1
            continue
        link = os.path.join(out, rel)
        os.makedirs(os.path.dirname(link), exist_ok=True)
        os.symlink(path, link)
        kept += 1
print(f"[sources] {kept} files in the build, {left} not yet (build/not-in-build.txt)")
