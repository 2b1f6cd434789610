set -e
V=14-robolectric-10818077
mvn -q dependency:get -Dartifact=org.robolectric:android-all:$V
command -v aapt || { apt-get update && apt-get install -y aapt; }
J=~/.m2/repository/org/robolectric/android-all/$V/android-all-$V.jar
R=src/main/java/com/ralsalin/app/R.java
mkdir -p target/res/values target/classes
awk -F'[ ;]+' 'BEGIN{print "<resources>"}/class/{t=$6}/int/{n=$5;if(t=="style")gsub(/_/,".",n);print "<public type=\""t"\" name=\""n"\" id=\""$7"\"/>"}END{print "</resources>"}' $R >target/res/values/public.xml
aapt package -f -m -J target -M src/main/AndroidManifest.xml -S src/main/res -S target/res --auto-add-overlay -I $J -F target/app.apk
javac -d target/classes -cp $J $(find src/main/java -name '*.java')
ok=0 no=0
t(){ if "$@"; then ok=$((ok+1)); else no=$((no+1)); fi; }
p(){ grep -o '\w* *= *0x\w*' $1 | tr -d ' ' | sort; }
t cmp <(p target/com/ralsalin/app/R.java) <(p $R)
t grep -q "launchable-activity: name='com.ralsalin.app.MainActivity'" <(aapt dump badging target/app.apk)
echo "$ok passed, $no failed"
((!no))
