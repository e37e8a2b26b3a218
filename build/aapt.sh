#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied by maven-dependency-plugin) into the class paths and runs
# Debian's aapt: R for the app and every library package, and the resources APK with the
# test_config.properties that Robolectric reads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
rm -rf $T/aar/unpacked $T/merged-assets
mkdir -p $T/aar/unpacked $T/merged-assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/merged-assets/

res_dirs=() packages=()
unpack() { # unpack AAR $1 and put its jars into class folder $2
    local d=$T/aar/unpacked/$(basename "$1" .aar)
    unzip -q -o "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        # exit 11: the jar has no META-INF to leave out
        [ -f "$jar" ] && { unzip -q -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
    return 0
}
for aar in $T/aar/main/*.aar; do
    unpack "$aar" $T/classes
    d=$T/aar/unpacked/$(basename "$aar" .aar)
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_dirs+=(-S "$d/res")
    [ -d "$d/assets" ] && cp -r "$d/assets/." $T/merged-assets/
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in $T/aar/test/*.aar; do
    [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${res_dirs[@]}" -A $T/merged-assets -J $T/generated-sources/r \
    --custom-package ouc.run_exercise --extra-packages "$extra" -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/merged-assets
android_custom_package=ouc.run_exercise
PROPS
