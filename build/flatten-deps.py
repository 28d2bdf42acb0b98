#!/usr/bin/env python3
"""Flatten a Gradle-published Android dependency graph (AARs + jars) into an explicit
Maven <dependencies> list, resolving versions the Gradle way (highest wins, [x] ranges
taken as x), and the artifact type by what the registry actually serves (.aar, else .jar).
Maven's own resolver cannot do this: Google's POMs name AARs without <type>aar</type>,
pin exact ranges that conflict, and KMP roots carry <packaging>aar</packaging> with no aar.
Every emitted Android-group dependency gets <exclusions>*:*</exclusions>; artifacts of
other groups (plain jars: kotlin-stdlib, coroutines, guava...) are emitted without
exclusions so Maven resolves their own jar transitives normally.
usage: flatten-deps.py g:a:v [g:a:v ...] > deps.xml   (downloads POMs via mvn dependency:get)
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor
M2 = os.path.expanduser("~/.m2/repository")
ANDROID = re.compile(r"^(androidx\.|android\.arch\.|com\.android\.support|com\.google\.android\.|com\.google\.firebase)")
DEPS = {}      # (g,a) -> direct deps, to exclude Android ones from plain jars
AARG = set()   # non-Android-group artifacts whose POM says aar (butterknife, timber, ...)
SKIP = {("androidx.annotation", "annotation-experimental-lint")}
def path(g, a, v, ext): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
def get(g, a, v, ext):
    if os.path.exists(path(g, a, v, ext)): return True
    r = subprocess.run(["mvn", "-B", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:{ext}", "-Dtransitive=false"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return r.returncode == 0 and os.path.exists(path(g, a, v, ext))
def vkey(v): return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r"[.\-]", v)]
def clean(v): return v.strip("[]()").split(",")[0].strip() if v else v
def pom_info(g, a, v):
    if not get(g, a, v, "pom"): return None, [], []
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    root = ET.parse(path(g, a, v, "pom")).getroot()
    q = lambda e, t: e.find(f"m:{t}", ns) if e.find(f"m:{t}", ns) is not None else e.find(t)
    pk = q(root, "packaging"); pk = pk.text.strip() if pk is not None else "jar"
    deps = []
    ds = q(root, "dependencies")
    for d in (list(ds) if ds is not None else []):
        f = lambda t: (q(d, t).text.strip() if q(d, t) is not None and q(d, t).text else None)
        if f("scope") in ("test", "provided", "system") or f("optional") == "true": continue
        if f("version") is None or "${" in (f("version") or ""): continue
        deps.append((f("groupId"), f("artifactId"), clean(f("version"))))
    cons = []
    dm = q(root, "dependencyManagement")
    dmd = q(dm, "dependencies") if dm is not None else None
    for d in (list(dmd) if dmd is not None else []):
        f = lambda t: (q(d, t).text.strip() if q(d, t) is not None and q(d, t).text else None)
        if f("version") and "${" not in f("version"): cons.append((f("groupId"), f("artifactId"), clean(f("version"))))
    return pk, deps, cons
def main(roots):
    best = {}                       # (g,a) -> v
    todo = [tuple(r.split(":")[:3]) for r in roots]
    info = {}; cons = {}
    while True:
      while todo:
        nxt = []
        for g, a, v in todo:
            if (g, a) in SKIP: continue
            if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
                best[(g, a)] = v
                nxt.append((g, a, v))
        with ThreadPoolExecutor(8) as ex:
            res = list(ex.map(lambda t: (t, pom_info(*t)), nxt))
        todo = []
        for (g, a, v), (pk, deps, cs) in res:
            info[(g, a, v)] = pk
            if pk == "aar": AARG.add((g, a))
            DEPS[(g, a)] = deps
            if not (ANDROID.match(g) or (g, a) in AARG): continue   # plain jar: Maven resolves its transitives
            todo += deps
            for cg, ca, cv in cs:
                if (cg, ca) not in cons or vkey(cv) > vkey(cons[(cg, ca)]): cons[(cg, ca)] = cv
      # Gradle-style constraints (POM dependencyManagement of Android libs, e.g. the
      # androidx.lifecycle family aligned to one version): bump members already present
      todo = [(g, a, cons[(g, a)]) for (g, a) in list(best) if (g, a) in cons and vkey(cons[(g, a)]) > vkey(best[(g, a)])]
      if not todo: break
    isand = lambda g, a: ANDROID.match(g) or (g, a) in AARG
    def typ(g, a, v):
        if not isand(g, a): return "jar"
        if get(g, a, v, "aar"): return "aar"
        if get(g, a, v, "jar"): return "jar"
        return "pom"
    keys = sorted(best)
    with ThreadPoolExecutor(8) as ex:
        types = list(ex.map(lambda k: typ(k[0], k[1], best[k]), keys))
    out = []
    for (g, a), t in zip(keys, types):
        v = best[(g, a)]
        if t == "pom": out.append(f"    <!-- {g}:{a}:{v} has no aar/jar here (KMP root or not served) -->"); continue
        if isand(g, a):
            ex_ = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
        else:   # a plain jar that names Android artifacts (e.g. coroutines-play-services): cut those, they are listed here
            bad = sorted({(dg, da) for dg, da, _ in DEPS.get((g, a), []) if isand(dg, da)})
            ex_ = ("<exclusions>" + "".join(f"<exclusion><groupId>{dg}</groupId><artifactId>{da}</artifactId></exclusion>" for dg, da in bad) + "</exclusions>") if bad else ""
        ty = "<type>aar</type>" if t == "aar" else ""
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}{ex_}</dependency>")
    print("\n".join(out))
if __name__ == "__main__": main(sys.argv[1:])
