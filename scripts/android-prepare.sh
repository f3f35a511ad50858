#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and makes R and the resource APK with aapt.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
out="$target/aar-unpacked"
mkdir -p "$out" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/tmp"

unpack() { # aar file, class folder
    local dir="$out/$(basename "$1" .aar)"
    if [ ! -d "$dir" ]; then
        unzip -qo "$1" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}

resdirs=()
packages=()
for aar in "$target"/aars/*.aar; do
    unpack "$aar" "$target/classes"
    dir="$out/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$target"/test-aars/*.aar; do
    [ -f "$target/aars/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
