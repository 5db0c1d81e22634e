# Run by pom.xml: unpacks the AARs, links the resources, compiles R.
set -e
cd target
mkdir -p gen classes/com/android/tools
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d classes
  [ -d $dir/res ] || continue
  sed -i 's/<id /<item type="id" /' $dir/res/values/values.xml 2>/dev/null || true
  res="$res -S $dir/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J gen -F resources.apk
javac -d classes $(find gen -name R.java)
printf 'android_resource_apk=%s/resources.apk\nandroid_merged_manifest=%s/AndroidManifest.xml\n' $PWD $PWD/../src/main \
  > classes/com/android/tools/test_config.properties
