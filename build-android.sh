#!/usr/bin/env bash
# Called by the pom at generate-sources: unpacks the AARs that copy-dependencies put in target/,
# puts their classes on the class path, and runs Debian's aapt over the app's and the AARs'
# resources to make R and target/resources.ap_, which Robolectric reads through test_config.
set -euo pipefail
framework_res=$1
package=$2
out=target
rm -rf "$out/aar"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

res_args=()
packages=""
unpack() { # aar file, folder its classes go to
    local name dir
    name=$(basename "$1" .aar)
    dir="$out/aar/$name"
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages="$packages$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1):"
    fi
}
for aar in "$out"/aars/*.aar; do unpack "$aar" "$out/classes"; done
for aar in "$out"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$out/test-aar-classes"; done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I "$framework_res" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$packages" 2> >(grep -v 'Invalid ID 0x00000000' >&2)

root=$(pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$out/resources.ap_
android_custom_package=$package
EOF
