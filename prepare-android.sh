#!/usr/bin/env bash
# Run by Maven before compiling: puts each AAR's classes on the class path (Maven puts no AAR
# there) and makes R and the resource package with Debian's aapt, which Robolectric reads through
# com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar" "$t/test-aar-classes" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res=()
packages=()
for scope in main test; do
    dest=$t/classes
    [ "$scope" = test ] && dest=$t/test-aar-classes
    for aar in "$t/aars/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        # The test copy holds every scope; the main ones are unpacked already.
        [ "$scope" = test ] && [ -e "$t/aars/main/$name.aar" ] && continue
        unzip -qo "$aar" -d "$t/aar/$name"
        for jar in "$t/aar/$name"/classes.jar "$t/aar/$name"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
        done
        if [ "$scope" = main ] && [ -d "$t/aar/$name/res" ]; then
            res+=(-S "$t/aar/$name/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar/$name/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" \
    -F "$t/resources.ap_" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=se.fenvifen.gbg.stafettvarvet
EOF
