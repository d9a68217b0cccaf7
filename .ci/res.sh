#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the unpacked AARs' classes on the class path,
# compiles the resources with Debian's aapt into R.java and an .ap_, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; aar=$t/aar
mkdir -p $t/classes/com/android/tools $t/generated-sources/r
res=(); pkgs=()
for a in "$aar"/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  if [ ! -e "$d/.unpacked" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_
root=$(pwd)
{
  echo "android_resource_apk=$root/$t/resources.ap_"
  echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
  [ -d src/main/assets ] && echo "android_merged_assets=$root/src/main/assets"
  echo "android_custom_package=com.zallanor.sibionicscgm"
} > $t/classes/com/android/tools/test_config.properties
