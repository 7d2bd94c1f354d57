#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the main or test class path, makes R with Debian's aapt and tells Robolectric where the
# linked resources and the manifest are (so that it registers the manifest's receivers).
set -euo pipefail
T=target
mkdir -p $T/aar/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r src/main/assets
res=(); pkgs=()
for f in $T/aar/all/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/x/$n
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  out=$T/test-classes; [ -e $T/aar/main/$n.aar ] && out=$T/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  if [ $out = $T/classes ] && [ -d "$d/res" ]; then
    rm -rf "$d/res/values-v31"   # core-splashscreen's API 31 attributes: the framework here is API 29
    res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\n" "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
