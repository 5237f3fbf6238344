package prineren.essms_essms.fragment;

/**
 * Element type of ClassMateBirthday's index list, which is never filled.
 */
public class IndexPojo {
}
