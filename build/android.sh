#!/usr/bin/env bash
# Does for Maven what Gradle's Android plugin would: the AARs' classes on the class path, R for the
# app and its libraries (made by aapt2 from src/main/res and the AARs' res), the view-binding
# classes of the layouts, and the resource apk and its config for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# AARs: classes.jar and libs/*.jar into the class folders, res compiled once each.
unpack() { # list-file class-folder
  mkdir -p "$2" $T/aars
  for aar in $(tr ':' ' ' < "$1"); do
    n=$(basename "$aar" .aar); d=$T/aars/$n
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # Debian's aapt2 (Android 10) knows neither <macro> nor android:lStar (API 31).
        python3 build/fixres.py "$d/res"
        aapt2 compile --dir "$d/res" -o "$T/aars/$n.flat.zip"
      fi
    fi
    if [ ! -f "$2/.aar-$n" ]; then
      for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
      touch "$2/.aar-$n"
    fi
  done
}
unpack $T/aar-main.txt $T/classes
unpack $T/aar-test.txt $T/test-classes

# R and the resource apk.
rm -rf $T/res-flat $T/generated-sources/r && mkdir -p $T/res-flat $T/generated-sources/r
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
libs=(); pkgs=()
for aar in $(tr ':' ' ' < $T/aar-main.txt); do
  n=$(basename "$aar" .aar)
  [ -f "$T/aars/$n.flat.zip" ] && libs+=(-R "$T/aars/$n.flat.zip")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --no-version-vectors \
  "${libs[@]}" -R $T/res-flat/app.zip "${assets[@]}" \
  --custom-package com.sy277.app --extra-packages com.sy277.apk.master \
  --java $T/generated-sources/r --output-text-symbols $T/R.txt
python3 build/libr.py $T/R.txt $T/aars $T/aar-main.txt $T/generated-sources/r
rm -rf $T/generated-sources/viewbinding
python3 build/viewbinding.py src/main/res/layout src/main/java $T/generated-sources/viewbinding

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.sy277.app
PROPS
