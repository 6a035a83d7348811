#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class paths and compiles the app's resources with
# Debian's aapt into R (target/generated-sources) and the resource package Robolectric reads.
# Usage: tools/android-res.sh <project build directory>
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
tools=$base/tools
android=$target/android
mkdir -p "$android/exploded" "$target/classes" "$target/test-classes"

explode() { # $1 aar folder, $2 classes output
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$android/exploded/$name
    if [ ! -e "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
      done
      java "$tools/AarResFix.java" "$dir"
      touch "$dir/.done"
    fi
    echo "$dir"
  done
}
main_dirs=$(explode "$android/aar-main" "$target/classes")
test_dirs=$(explode "$android/aar-test" "$target/test-classes")
for c in "$target/classes" "$target/test-classes"; do
  rm -rf "$c/META-INF/versions" "$c/META-INF/MANIFEST.MF" "$c/module-info.class"
done

libs=()
for d in $test_dirs; do [ -e "$d/AndroidManifest.xml" ] && libs+=("$d/AndroidManifest.xml"); done
java "$tools/MergeManifest.java" "$base/src/main/AndroidManifest.xml" "$android/AndroidManifest.xml" "${libs[@]}"

res=(-S "$base/src/main/res")
for d in $main_dirs $test_dirs; do [ -d "$d/res" ] && res+=(-S "$d/res"); done
rm -rf "$target/generated-sources/r-app" "$target/generated-sources/r-lib"
mkdir -p "$target/generated-sources/r-app" "$target/generated-sources/r-lib"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$android/AndroidManifest.xml" \
  "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r-app" --extra-packages com.garrozo.android.ui \
  --output-text-symbols "$android" -F "$android/resources.ap_"
java "$tools/LibR.java" "$android/R.txt" "$target/generated-sources/r-lib" $main_dirs $test_dirs
