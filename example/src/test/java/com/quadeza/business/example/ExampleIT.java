/*
 * Checks in a real browser what the two components draw and how they react to the example's
 * buttons. One headless Chrome serves every test, and the page is loaded again before each one.
 * Elements are located by CSS class through find, which polls until an exact count appears, so the
 * checks do not run ahead of drawing on the client. Progress is measured in pixels, comparing the
 * bar's right edge with item midpoints or with the track's end. The app must already be served at
 * localhost:8080.
 */
package com.quadeza.business.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Drives the example app, served by the build's Jetty, in headless Chromium.
 */
public class ExampleIT {

    /**
     * Created once in startBrowser and quit in stopBrowser, so tests share one browser session.
     */
    private static WebDriver driver;

    /**
     * Every wait in the class times out after 30 seconds.
     */
    private static WebDriverWait wait;

    @BeforeClass
    public static void startBrowser() {
        // A fixed window size keeps element rectangles, and so the pixel comparisons, independent
        // of the host's screen.
        driver = new ChromeDriver(new ChromeOptions().addArguments("--headless=new", "--no-sandbox", "--disable-gpu",
                "--disable-dev-shm-usage", "--disable-background-networking", "--disable-component-update",
                "--disable-sync", "--window-size=1200,800"));
        wait = new WebDriverWait(driver, Duration.ofSeconds(30));
    }

    @AfterClass
    public static void stopBrowser() {
        driver.quit();
    }

    @Before
    public void openExample() {
        // Loading the page again builds a fresh UI, so each test starts from the first step active
        // and no selection.
        driver.get("http://localhost:8080/");
    }

    @Test
    public void chartDrawsOneNodePerRowAndReportsTheClickedNode() {
        assertEquals(Arrays.asList("Alice", "Bob", "Dave", "Carol"), texts(find("orgchart-node", 4)));
        // Parents sit above children across three levels, and the two siblings share one height.
        assertTrue(top("Alice") < top("Bob") && top("Bob") < top("Dave"));
        assertEquals(top("Bob"), top("Carol"));

        node("Bob").click();
        driver.findElement(By.id("show-selection")).click();
        // Waits, because the label is set only after a server round trip.
        wait.until(d -> d.findElement(By.id("selection")).getText().equals("Bob"));
    }

    @Test
    public void barEndsAtTheActiveStepAndFollowsTheFlowToTheEnd() {
        List<String> captions = texts(find("flowprogressbar-caption", 4));
        assertEquals(Arrays.asList("Order", "Shipping", "Payment", "Confirm"), captions);
        // With step 1 active, the bar ends exactly at the horizontal middle of item 1.
        assertEquals(middleOfItem(1), barEnd());

        driver.findElement(By.id("next")).click();
        wait.until(d -> barEnd() == middleOfItem(2));
        List<WebElement> items = find("flowprogressbar-item", 4);
        assertTrue(items.get(1).getAttribute("class").contains("completed"));
        assertTrue(items.get(2).getAttribute("class").contains("current"));

        driver.findElement(By.id("complete")).click();
        Rectangle track = driver.findElement(By.className("flowprogressbar-track")).getRect();
        // The track's rectangle is read once; the wait then polls until the bar's right edge
        // reaches the track's right edge.
        wait.until(d -> barEnd() == track.getX() + track.getWidth());

        driver.findElement(By.id("two-steps")).click();
        // find waits for exactly two captions, so this also covers the switch to the shorter flow.
        assertEquals(Arrays.asList("Order", "Shipping"), texts(find("flowprogressbar-caption", 2)));
    }

    private static List<WebElement> find(String className, int count) {
        return wait.until(d -> {
            List<WebElement> found = d.findElements(By.className(className));
            // Returning null makes WebDriverWait keep polling, so a wrong count only ends in a
            // timeout after 30 seconds.
            return found.size() == count ? found : null;
        });
    }

    private static List<String> texts(List<WebElement> elements) {
        List<String> texts = new ArrayList<>();
        for (WebElement element : elements) {
            texts.add(element.getText());
        }
        return texts;
    }

    private static WebElement node(String name) {
        // The class attribute must equal "orgchart-node" exactly, and the element's whole text
        // must equal the name.
        return driver.findElement(By.xpath("//*[@class='orgchart-node'][.='" + name + "']"));
    }

    private static int top(String name) {
        return node(name).getRect().getY();
    }

    private static int barEnd() {
        Rectangle bar = driver.findElement(By.className("flowprogressbar-bar")).getRect();
        return bar.getX() + bar.getWidth();
    }

    private static int middleOfItem(int index) {
        Rectangle item = find("flowprogressbar-item", 4).get(index).getRect();
        // Integer division rounds down, e.g. x 100 and width 51 give 125.
        return item.getX() + item.getWidth() / 2;
    }
}
