// Android build steps that Maven lacks. Run by gmavenplus in generate-sources, with `project` bound.
//  1. Puts the classes of every AAR dependency (classes.jar, libs/*.jar) into target/classes
//     (compile/runtime scope) or target/test-classes (test scope): Maven puts no .aar on a class path.
//  2. Runs aapt over src/main/res plus the res/ of every AAR: R.java for the app and for each AAR's
//     package (added as a source root), and a resource APK with the same ids.
//  3. Writes com/android/tools/test_config.properties, through which Robolectric loads that APK and
//     a manifest: src/main/AndroidManifest.xml plus the <application> children of
//     src/test/AndroidManifest.xml (activities that only tests use) and of the test-scope AARs'
//     manifests (ui-test-manifest declares the ComponentActivity that createComposeRule() starts).
//     The main AARs' manifests (androidx.startup providers etc.) are not merged.
//  4. Adds stubs/android to the main sources and stubs/backend to the test sources.
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

def base = project.basedir
def work = new File(project.build.directory, 'android')
def aapt = project.properties['android.aapt']
def frameworkRes = project.properties['android.frameworkRes']
def genDir = new File(project.build.directory, 'generated-sources/r')
def mainRes = new File(base, 'src/main/res')

def copyTo = { InputStream ins, File f ->
    f.parentFile.mkdirs()
    Files.copy(ins, f.toPath(), StandardCopyOption.REPLACE_EXISTING)
}
def unjar = { InputStream ins, File dest ->
    def zin = new ZipInputStream(ins)
    for (def e = zin.nextEntry; e != null; e = zin.nextEntry) {
        if (!e.directory && e.name != 'META-INF/MANIFEST.MF') copyTo(zin, new File(dest, e.name))
    }
}

def resDirs = []
def packages = new LinkedHashSet<String>()
def testManifests = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def id = "${a.groupId}_${a.artifactId}"
    def classesDir = a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory
    def stamp = new File(work, "stamps/${id}-${a.version}")
    def resDir = new File(work, "aar-res/${id}")
    new ZipFile(a.file).withCloseable { zip ->
        zip.entries().each { e ->
            if (e.directory) return
            if (e.name == 'AndroidManifest.xml') {
                def text = zip.getInputStream(e).getText('UTF-8')
                def m = text =~ /package="([^"]+)"/
                if (m.find()) packages << m.group(1)
                if (a.scope == 'test') testManifests << text
            }
            if (stamp.exists()) return
            if (e.name == 'classes.jar' || (e.name ==~ /libs\/[^\/]+\.jar/)) {
                unjar(zip.getInputStream(e), new File(classesDir))
            } else if (e.name.startsWith('res/')) {
                def f = new File(resDir, e.name.substring(4))
                if (e.name ==~ /res\/values[^\/]*\/[^\/]+\.xml/) {
                    // aapt 1 reads neither <id name=".."/> nor android:lStar (API 31; Debian's framework-res is API 29)
                    f.parentFile.mkdirs()
                    f.text = zip.getInputStream(e).getText('UTF-8')
                            .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                            .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
                } else {
                    copyTo(zip.getInputStream(e), f)
                }
            }
        }
    }
    stamp.parentFile.mkdirs(); stamp.text = ''
    if (resDir.isDirectory()) resDirs << resDir
}

// Manifest for the resource APK and for Robolectric: the app's, plus test-only components.
def dbf = DocumentBuilderFactory.newInstance()
def manifest = dbf.newDocumentBuilder().parse(new File(base, 'src/main/AndroidManifest.xml'))
def appPackage = manifest.documentElement.getAttribute('package')
def testManifest = new File(base, 'src/test/AndroidManifest.xml')
if (testManifest.exists()) testManifests << testManifest.getText('UTF-8')
def app = manifest.getElementsByTagName('application').item(0)
testManifests.each { text ->
    def extra = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes('UTF-8')))
            .getElementsByTagName('application').item(0)
    def kids = extra?.childNodes
    kids && (0..<kids.length).each { app.appendChild(manifest.importNode(kids.item(it), true)) }
}
def mergedManifest = new File(work, 'AndroidManifest.xml')
TransformerFactory.newInstance().newTransformer().transform(new DOMSource(manifest), new StreamResult(mergedManifest))

def apk = new File(work, 'resources.ap_')
genDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '-M', mergedManifest.path,
           '-I', frameworkRes, '-J', genDir.path, '-F', apk.path]
if (mainRes.isDirectory()) cmd += ['-S', mainRes.path]
resDirs.each { cmd += ['-S', it.path] }
packages.remove(appPackage)
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
proc.waitForProcessOutput(System.out, System.err)
if (proc.exitValue() != 0) throw new IllegalStateException("aapt failed (${proc.exitValue()}): ${cmd.join(' ')}")
project.addCompileSourceRoot(genDir.path)

project.addCompileSourceRoot(new File(base, 'stubs/android').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/backend').path)

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${mergedManifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
"""
log.info("android-prep: ${resDirs.size()} AAR res dirs, R for ${packages.size() + 1} packages, ${apk.name} ${apk.length()} bytes")
