#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar and links the app's resources with aapt2.
# Arguments: the android-all jar and Capacitor's src/main folder.
set -eu
cd target
args=() pkgs=com.getcapacitor.android
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && aapt2 compile --dir "$d/res" -o "$d.zip" && args+=(-R "$d.zip")
done
aapt2 compile --dir "../$2/res" -o cap.zip
rm -rf gen && mkdir gen
aapt2 link -I "$1" --manifest ../src/main/AndroidManifest.xml --auto-add-overlay "${args[@]}" -R cap.zip \
  -A ../src/main/assets -A "../$2/assets" --java gen --extra-packages "$pkgs" -o app.ap_
rm gen/app/fenranix/mvp/R.java
mkdir -p classes/com/android/tools
echo android_resource_apk=target/app.ap_ > classes/com/android/tools/test_config.properties
