/*
 * The three feedback categories; the name of the selected constant leads the report string.
 */
package app.feedback;

public enum FeedbackType {

    JIANYI,
    FANKUI,
    TOUSU
}
