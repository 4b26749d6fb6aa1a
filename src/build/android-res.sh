#!/bin/bash
# Runs in Maven's generate-sources phase, after dependency:copy-dependencies has copied
# every AAR (direct and transitive, all scopes) to target/dependency/. It
#  1. unzips each AAR and copies its classes.jar (and libs/*.jar) into target/classes, so
#     javac, surefire and Robolectric see the library classes;
#  2. runs aapt once over the app's res + every AAR's res: R.java for the app package and
#     every library package (--extra-packages), and target/resources.ap_ (resources.arsc,
#     compiled XML, assets) for Robolectric's binary resources mode.
set -euo pipefail
cd "$(dirname "$0")/../.."
mkdir -p target/classes target/generated-sources/r
res=(-S src/main/res) pkgs=()
for aar in target/dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" classes.jar 'libs/*' AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || [ $? = 11 ] # 11: no libs/
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  if compgen -G "$dir/res/*" > /dev/null; then
    # aapt v1 predates the <id name="x"/> shorthand that newer AARs use
    find "$dir"/res -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir"/res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"/AndroidManifest.xml | head -n1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_
