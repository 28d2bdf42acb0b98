#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies
# has copied every AAR of the dependency graph to target/aar-files/.
#  1. unzips each AAR to target/aar/<name>/
#  2. extracts each AAR's classes.jar and libs/*.jar into target/classes (so javac, kotlinc
#     and surefire all see them: Maven itself never puts an AAR on a class path)
#     (and expands <macro> resources, which Debian's aapt2 predates: expand-macros.py)
#  3. runs aapt2 (compile each res dir, one link) over every AAR's res/ + the app res dirs, writing
#     target/generated-sources/r/**/R.java (app package + every library package) and
#     target/resources.ap_ (compiled resources + manifest + assets, for Robolectric)
#  Besides the RESDIR arguments, every BASEDIR/libres/*/res is an app res dir (after them), and
#  each BASEDIR/libres/*/r-packages.txt names (one a line) more packages that get the same R.
# usage: android-prepare.sh BASEDIR BUILDDIR MANIFEST ANDROID_JAR EXTRA_PKGS(colon-sep|-) [RESDIR...]
set -euo pipefail
B=$1 T=$2 MAN=$3 AJ=$4 EXTRA=$5; shift 5
[ "$EXTRA" = "-" ] && EXTRA=""
shopt -s nullglob
for r in "$B"/libres/*/res; do set -- "$@" "$r"; done
for f in "$B"/libres/*/r-packages.txt; do EXTRA="$EXTRA:$(grep -v '^ *#' "$f" | tr -s ' \n\r' ':')"; done
CLS="$T/classes"; GEN="$T/generated-sources/r"; AAR="$T/aar"
mkdir -p "$CLS" "$AAR"; rm -rf "$GEN"; mkdir -p "$GEN"
for f in "$T"/aar-files/*.aar; do
  d="$AAR/$(basename "$f" .aar)"
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d" -x 'jni/*' 'lint.jar' 'aapt/*'
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$CLS" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
    done
    [ -d "$d/res" ] && grep -rlq '<macro' "$d/res" && python3 "$(dirname "$0")/expand-macros.py" "$d/res"
    touch "$d/.done"
  fi
done
# aapt2: compile each res dir to a .flata, link libraries first, app last (later -R overrides earlier)
FLAT="$T/aapt2"; rm -rf "$FLAT"; mkdir -p "$FLAT"
OVL=(); PKGS="$EXTRA"; n=0; LIBRES=(); OLDRES=(); OLDPKGS=()
for d in "$AAR"/*/; do
  d=${d%/}; m="$d/AndroidManifest.xml"; [ -f "$m" ] || continue
  p=$(tr '\n\r' '  ' < "$m" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  # an R class only for libraries that declare resources (non-empty R.txt)
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then PKGS="$PKGS:$p"; fi
  # the old support library (android.support.*, android.arch.*) links first, so androidx overrides it
  old=false; case "$p" in android.support.*|android.arch.*) old=true; OLDPKGS+=("$p");; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if $old; then OLDRES+=("$d/res"); else LIBRES+=("$d/res"); fi
  fi
done
# attrs that two libraries define differently (support 28 vs androidx) are merged into one definition,
# and framework drawable references that crash aapt2 are dropped (fix-library-res.py)
mapfile -t USE < <(python3 "$(dirname "$0")/fix-library-res.py" "$T/library-res" "${#OLDRES[@]}" "${OLDRES[@]}" "${LIBRES[@]}")
for r in "${USE[@]}"; do
  n=$((n+1)); name=$(basename "$(dirname "$r")"); aapt2 compile --dir "$r" -o "$FLAT/lib$n-$name.flata"; OVL+=(-R "$FLAT/lib$n-$name.flata")
done
# app res dirs last, first argument = highest priority
for ((k=$#; k>=1; k--)); do r=${!k}; if [ -d "$r" ]; then aapt2 compile --dir "$r" -o "$FLAT/app$k.flata"; OVL+=(-R "$FLAT/app$k.flata"); fi; done
PKGS=$(echo "$PKGS" | tr ':' '\n' | grep -v '^$' | sort -u | paste -sd: - || true)
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
echo "[android-prepare] $(ls "$AAR" | wc -l) AARs, $n with res; R packages: ${PKGS:-none}"
aapt2 link --auto-add-overlay --no-version-vectors -I "$AJ" --manifest "$MAN" \
  "${OVL[@]}" "${ASSETS[@]}" --java "$GEN" ${PKGS:+--extra-packages "$PKGS"} -o "$T/resources.ap_"
# the app's Manifest class (its permission names) is the first commit's own: aapt2's would stand twice
rm -f "$GEN/br/com/bravono/Manifest.java"
# the old support library's R classes point at its own copies of the layouts and strings (fix-library-res.py)
python3 "$(dirname "$0")/fix-library-res.py" --patch-r "$GEN" "$T/library-res" "${OLDPKGS[@]}"
