package com.galverio.devastro;

/**
 * Interface dla obiektu GUI reprezentującego pole tekstowe
 */

public interface InputBoxFace {
    /**
     * Zwraca szerokość obiektu GUI pola tekstowego
     * @return szerokość
     */
    public float getWidth();

    /**
     * Zwraca wysokość obiektu GUI pola tekstowego
     * @return wysokość
     */
    public float getHeight();

    /**
     * Renderuje obiekt GUI reprezentujący pole tekstowe
     * @param position pozycja obiektu GUI pola tekstowego
     * @param text nazwa/etykieta wyświetlana na planszy
     * @param cursorPosition aktualna pozycja kursora
     * @param hot flaga informująca czy kursor myszy jest nad polem
     * @param active flaga informująca czy pole jest akutalnie aktywne (gdy wprowadzana jest wrtość pola podaz klawiaturę)
     */
    public void render(Point position, String text, int cursorPosition, boolean hot, boolean active);

    /**
     * Zwraca czcionkę używaną w ramach pola tekstowego
     * @return obiekt czcionki
     */
    public Font getFont();
}
