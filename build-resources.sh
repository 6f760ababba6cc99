#!/usr/bin/env bash
# Unpacks the AAR dependencies, compiles the app's and the libraries' resources with aapt into R
# classes and a binary resource table, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$target/aar/$name"
    [ -f "$target/aar/$name/classes.jar" ] && unzip -q -o "$target/aar/$name/classes.jar" -d "$target/classes"
    [ -d "$target/aar/$name/res" ] && res_args+=(-S "$target/aar/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target/aar/$name/AndroidManifest.xml" | head -n 1)")
done
# The test-only AARs (androidx.test, for Robolectric) bring their classes alone.
for aar in "$target"/test-aars/*.aar; do
    [ -f "$target/aars/$(basename "$aar")" ] && continue
    unzip -q -o "$aar" classes.jar -d "$target/aar/test"
    unzip -q -o "$target/aar/test/classes.jar" -d "$target/test-aar-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belvanix.study_tips
PROPS
