#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (and target/aar-test), puts their classes on the
# class path, and compiles src/main/res with their resources through Debian's aapt.
set -euo pipefail
cd target
unpack() { # unpack AAR-FOLDER CLASSES-FOLDER
    for aar in "$1"/*.aar; do
        dir="${aar%.aar}"
        mkdir -p "$dir" "$2"
        unzip -qo "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'; fi
    done
}
unpack aar classes
unpack aar-test test-classes

resources=() packages=()
for dir in aar/*/; do
    if [ -d "$dir/res" ]; then
        # aapt v1 does not know the <id name="..."/> shorthand.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        resources+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.apk \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"

mkdir -p test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/app.apk" "$PWD/../src/main/AndroidManifest.xml" \
    > test-classes/com/android/tools/test_config.properties
