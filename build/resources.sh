#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the Android libraries (AARs) that Maven copied to target/aar,
# putting their classes on the class paths, and compiles the app's resources and assets with theirs,
# by Debian's aapt, into target/resources.ap_, the resource APK that Robolectric loads. It writes the
# R classes of the libraries' packages; the app's own R and Manifest are the committed ones.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
res=() packages=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
  dir="$t/aar/x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  case "$aar" in */test/*) classes="$t/test-classes" ;; *) classes="$t/classes" ;; esac
  unzip -qo "$dir/classes.jar" -d "$classes"
  if [ "$classes" = "$t/classes" ] && [ -d "$dir/res" ]; then
    # Debian's aapt (aapt 1) takes an id only as <item type="id" .../>.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
rm "$t"/generated-sources/r/uk/co/velverel/theemployeeapp/{R,Manifest}.java
