#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class path and links the app's resources with the
# libraries' own through Debian's aapt (API 29 framework-res), making R for the app and for each
# library package. Maven runs it in generate-sources, after copying the AARs to target/aar.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; U=$T/aar/unpacked
mkdir -p $U/main $U/test $T/classes $T/test-classes
res=(); pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    d=$U/$scope/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d $out 2>/dev/null || [ $? = 11 ]; fi
    done
    # support-compat serves classes only: its res clashes with androidx core.
    if [ $scope = test ] || [ ! -d "$d/res" ] || [[ $d == */support-compat-* ]]; then continue; fi
    # The library res is written for aapt2; these edits let aapt1 read it.
    find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  done
done
# Ids that library layouts use before they declare them.
mkdir -p $T/aar/ids/values
{ echo '<resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' $U/main/*/res | sort -u | sed -E 's#@id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/aar/ids/values/ids.xml
mkdir -p $T/generated-sources/r
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S $T/aar/ids \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -m -J $T/generated-sources/r -F $T/resources.ap_
