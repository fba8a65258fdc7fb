/*
 * Keeps program-wide state in public static fields of one class, so any code can read or overwrite
 * them without creating an instance. The lists start null until something assigns them, while
 * several strings and counters start with defaults. Nothing here synchronizes access, so the last
 * write wins.
 */
package drarorel.mocktest;

import java.util.List;

import drarorel.mocktest.list.ListMockDBase;

public class YagnaGlobalVars {

    /**
     * The array reference starts null, so it must be created before any element is read or
     * written.
     */
    public static int iUserAnswerKey[];
    /**
     * Null until assigned, so a call on this list or the lists below before then throws
     * NullPointerException.
     */
    public static List<ListMockDBase> ListYagnaDBase;
    public static List<String> MacAddressCollection;
    public static List<String> ChapterNameCollection;
    public static List<String> MacAdapterNameCollection;
    public static List<String> MacAdapterDescriptionCollection;
    public static List<String> sSubjectNameArray;
    public static List<String> sTotalQPerSubArray;
    public static List<String> sMockTestPapersArray;
    public static List<String> sMarkPerQArray;
    public static List<String> sNegMarksPerQArray;

    public static List<String> MockTestNameList;
    public static List<String> MockTestDirList;

    public static String sInstallPath;
    public static String sBaseDir;
    public static String sRootDir;
    public static String sProjDir;
    /**
     * These defaults stay in place until other code replaces them.
     */
    public static String sCourseName="Unknown";
    public static String sChapterName="Empty Header";

    public static String sSubjectName="Unknown";
    public static String sExamName;
    public static String sMockTestFileTitle;
    public static String sGlobalMockTestFileName;
    public static String sGlobalExamName;
    public static String sGlobalLicenseName;
    public static String sCompanyName = "Example Software";
    public static String sYagnaSignature = "5961676E61514275696C6465720000";
    public static String sMacAddress = "11-22-33-44-55-66";
    public static String sSoftwareSignature = "Unkown";
    public static String sImageRootDir = "file://";
    public static String sSoftwareKey = "DEMO";
    public static String sUserName = "Unknown";
    public static String sSoftwareName = "YagnaMockTest[A]";

    public static String csMacAdapterName;
    public static String csMacAdapterDescription;

    /**
     * Counters without another value start at zero, so a total read before it is set gives zero.
     */
    public static int lGlobalExamTimer = 0;
    public static boolean bGlobalStatus = false;
    public static boolean bSoftwareActivation;
    public static int iLangaugeMode = 0;
    public static int iSaveOpt = 0;
    public static int iSoftwareMode = 0;
    public static int iTotalExamQCnt = 0;
    public static int iMacRefNo = 0;
    /**
     * With no initializer, these float fields start at 0.0f.
     */
    public static float fGlobalMarksPerQ;
    public static float fGlobalNegMarkPerQ;
    public static int lGlobalTotalExamMarks = 0;
    public static int lGlobalTotalQPaper = 0;
    public static int lTotalSubject = 0;
    public static int MockTestDataBaseNo = 0;
    public static int MockTestNo = 0;

    /**
     * 80 * 1024 gives 81920 bytes, and since the field is not final, code can change it at run
     * time.
     */
    public static int BUF_SIZE = 80 * 1024;            // 80 KB
    public static int iDataBaseVersion = 30;
    public static int iSoftwareVersion = 87;

    /**
     * This flag starts true and, like every field here, is not final.
     */
    public static boolean RTF_HEADER_ENC = true;

}
