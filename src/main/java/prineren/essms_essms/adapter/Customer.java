package prineren.essms_essms.adapter;

/**
 * Element type of the home screens' customer lists, which are never filled.
 */
public class Customer {
}
