#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources): unpacks each AAR that
# maven-dependency-plugin copied, puts its classes into the class output folder, and runs
# Debian's aapt over the app's and the AARs' resources to make R and the resource package
# that Robolectric loads.
#   $1 folder of the copied AARs   $2 folder for R.java   $3 class output folder   $4 resource package
set -euo pipefail
aars=$1 gen=$2 classes=$3 apk=$4
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$gen" "$classes"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" -A "$root/src/main/assets" \
  --extra-packages "$extra" -I "$framework" -F "$apk"
