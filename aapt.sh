#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (main AARs in target/classes, test-only ones in target/test-classes) and runs Debian's aapt
# over the app's and the AARs' resources: R sources for every package and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
t=target; mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar
res=(-S src/main/res); pkgs=()
for aar in $t/aars/main/*.aar $t/aars/test/*.aar; do
  name=$(basename "$aar" .aar); dir=$t/aar/$name
  case "$aar" in */test/*) [ -e "$t/aars/main/$name.aar" ] && continue; out=$t/test-classes ;; *) out=$t/classes ;; esac
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  [ "$out" = $t/classes ] || continue
  if [ -d "$dir/res" ]; then
    # aapt 1 knows no <id name="x"/>: write it as an id item.
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
