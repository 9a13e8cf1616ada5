#!/usr/bin/env bash
# Lists the compile errors of the whole tree (src/main/java + stubs/java, R from src/main/res),
# whatever the build's exclude list leaves out. Run from the project root after one `mvn install -N`
# and `mvn -pl android-libs install` (or a full `mvn verify`).
#   tools/javac-all.sh [OUT_DIR]    -> errors in OUT_DIR/errors.txt, classes in OUT_DIR/classes
set -u
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$(mktemp -d)}
mkdir -p "$out"
cp_file="$out/cp.txt"
(cd "$root/app" && mvn -q -o -B dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile="$cp_file" >/dev/null 2>&1) ||
  (cd "$root/app" && mvn -q -B dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile="$cp_file" >/dev/null)
cp=$(tr ':' '\n' < "$cp_file" | grep -v '\.aar$' | paste -sd:)
[ -n "${KOTLIN_CLASSES:-}" ] && cp="$cp:$KOTLIN_CLASSES"
aall=$(tr ':' '\n' < "$cp_file" | grep android-all | head -1)
rm -rf "$out/gen" "$out/aapt" "$out/classes" "$out/aars"
mkdir -p "$out/gen" "$out/classes"
(cd "$root/app" && mvn -q -o -B dependency:copy-dependencies -DincludeTypes=aar -DincludeScope=runtime -DoutputDirectory="$out/aars" >/dev/null 2>&1)
extra=$(sed -n 's:.*<extra.r.packages>\(.*\)</extra.r.packages>.*:\1:p' "$root/app/pom.xml")
java "$root/tools/AndroidBuildTool.java" resources --aars "$out/aars" --manifest "$root/src/main/AndroidManifest.xml" \
  --res "$root/src/main/res" --assets "$root/src/main/assets" --rid "$root/src/main/java/com/dalterex/news/R\$id.java" \
  --package com.dalterex.news --extra-packages "$extra" --work "$out/aapt" --java-out "$out/gen" \
  --apk "$out/aapt/resources.ap_" --android-all "$aall" > "$out/aapt.log" 2>&1 || echo "resources step failed: see $out/aapt.log (compiling without R)"
find "$root/src/main/java" "$root/stubs/java" "$out/gen" -name '*.java' ! -name 'R$id.java' 2>/dev/null > "$out/sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -proc:none -Xmaxerrs 100000 -cp "$cp" -d "$out/classes" @"$out/sources.txt" > "$out/errors.txt" 2>&1
echo "$(grep -c ': error:' "$out/errors.txt") errors in $(grep ': error:' "$out/errors.txt" | cut -d: -f1 | sort -u | wc -l) files; see $out/errors.txt"
