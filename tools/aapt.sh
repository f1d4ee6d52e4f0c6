#!/usr/bin/env bash
# Build step (run by pom.xml): unpacks the support-library AARs (classes.jar onto the class path,
# res/ into aapt), runs Debian's aapt for the phone app (R.java and its resource package) and the
# watch app (its resource package), and writes Robolectric's test_config for each app.
# Usage: tools/aapt.sh <build dir> <framework-res.apk>
set -e
b=$1 framework=$2
mkdir -p "$b/aar-res" "$b/classes" "$b/generated-sources/r" "$b/config/phone/com/android/tools" "$b/config/wear/com/android/tools"
res=() packages=()
for a in "$b"/aar/*.aar; do
  n=$(basename "$a" .aar)
  rm -rf "$b/aar-res/$n" && unzip -qo "$a" -d "$b/aar-res/$n"
  if [ -f "$b/aar-res/$n/classes.jar" ]; then unzip -qo "$b/aar-res/$n/classes.jar" -d "$b/classes"; fi
  if [ -d "$b/aar-res/$n/res" ]; then
    res+=(-S "$b/aar-res/$n/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$b/aar-res/$n/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I "$framework" -J "$b/generated-sources/r" -F "$b/phone.ap_"
aapt package -f --auto-add-overlay -M src/wear/AndroidManifest.xml -S src/wear/res -I "$framework" -F "$b/wear.ap_"
for app in phone:src/main:com.bratevik.aclock wear:src/wear:com.bratevik.aclockwear; do
  IFS=: read -r name dir package <<<"$app"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/$dir/AndroidManifest.xml" "$b/$name.ap_" "$package" > "$b/config/$name/com/android/tools/test_config.properties"
done
