#!/usr/bin/env bash
# Runs at Maven's generate-sources phase (see pom.xml): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, puts their classes into target/classes, runs
# Debian's aapt over src/main/res and every library's res/, and points Robolectric at the result.
set -euo pipefail

target=target
aar_dir=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=(-S src/main/res)
packages=()
for aar in "$aar_dir"/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$target/classes" && jar xf "../../$jar")
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects two aapt2-era forms: <id name=".."/> and format= on an android: attr.
        for values in "$dir"/res/values*/*.xml; do
            [ -f "$values" ] || continue
            sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
                -e '/<attr[^>]*name="android:/s| format="[^"]*"||' "$values"
        done
        res_args+=(-S "$dir/res")
    fi
    # Only libraries whose classes read their own R need one generated.
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

root=$(pwd)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$root/src/main/AndroidManifest.xml" "$root/$target/resources.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"
