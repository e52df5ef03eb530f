#!/bin/sh
# Unpacks the AAR dependencies: their classes go to target/aar-classes (for kotlinc) and
# target/classes (for javac and the tests); their resources are compiled with the app's by aapt
# into R.java (one R per package, same ids) and target/resources.ap_ (read by Robolectric).
set -e
mkdir -p target/aar target/aar-classes target/classes target/generated-sources/r
res=""
for f in target/aars/*.aar; do
  d=target/aar/$(basename "$f" .aar); rm -rf "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d target/aar-classes; unzip -qo "$j" -d target/classes; fi
  done
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
done
pkgs=com.bradano.common:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$pkgs"
